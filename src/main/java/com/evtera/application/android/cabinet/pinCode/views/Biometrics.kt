/*
 * Wraps the androidx BiometricPrompt for one activity. On construction it checks for face, iris or
 * fingerprint hardware and a usable authenticator status, and stores the result as Compose state
 * in isAvailable. auth() builds the prompt and its callback lazily, once the status allows it, and
 * shows the prompt on every later call. A successful scan calls onSuccess, a lockout clears
 * isAvailable, and a missing enrolment opens the security settings.
 */
package com.evtera.application.android.cabinet.pinCode.views

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.ExecutorCompat
import com.evtera.cabinet1c.R
import java.util.concurrent.Executor

class Biometrics(val context: AppCompatActivity, val onSuccess: () -> Unit) {
	/**
	 * Backed by mutableStateOf, so composables that read it recompose when a lockout sets it to
	 * false.
	 */
	var isAvailable by mutableStateOf(false)
	
	var biometricPrompt: BiometricPrompt? = null
	var promptInfo: BiometricPrompt.PromptInfo? = null
	var executor: Executor? = null
	
	init {
		isAvailable = hasBiometricSensors()
	}
	
	fun hasBiometricSensors(): Boolean {
		val packageManager = context.packageManager
		val hasSensors = packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
			|| packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)
			|| packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
		if (!hasSensors) {
			return false
		}
		val biometricManager = BiometricManager.from(context)
		val authenticationStatus = biometricManager.canAuthenticate()
		// NONE_ENROLLED still counts as available, so the UI can offer biometrics and auth() can
		// send the user off to enrol.
		return authenticationStatus == BiometricManager.BIOMETRIC_SUCCESS
			|| authenticationStatus == BiometricManager.BIOMETRIC_STATUS_UNKNOWN
			|| authenticationStatus == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
	}
	
	fun auth() {
		// Built only once; if the status check below fails, both fields stay null and the next
		// call checks again.
		if (biometricPrompt == null && promptInfo == null) {
			val biometricManager = BiometricManager.from(context)
			val authenticationStatus = biometricManager.canAuthenticate()
			when (authenticationStatus) {
				// No prompt is built for this status, so such a call only opens the settings
				// screen.
				BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
					context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
			}
			if (authenticationStatus == BiometricManager.BIOMETRIC_SUCCESS
				|| authenticationStatus == BiometricManager.BIOMETRIC_STATUS_UNKNOWN
			) {
				// mainExecutor exists only from API 28; older versions wrap the main looper in a
				// Handler-based executor, so callbacks run on the main thread in both cases.
				executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					context.mainExecutor
				} else {
					ExecutorCompat.create(Handler(context.mainLooper))
				}
				
				val authenticationCallback =
					object : BiometricPrompt.AuthenticationCallback() {
						override fun onAuthenticationError(
							errorCode: Int, errString: CharSequence
						) {
							// A lockout withdraws the biometric option, while other errors such as
							// a user cancel are only logged.
							if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
								isAvailable = false
								return
							} else if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
								context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
								return
							}
							Log.e("Biometrics", "Auth error with code $errorCode: $errString")
						}
						
						override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
							onSuccess()
						}
						
						override fun onAuthenticationFailed() {
							Log.e("Biometrics", "Authentication failed")
						}
					}
				
				biometricPrompt = BiometricPrompt(
					context,
					executor!!,
					authenticationCallback
				)
				
				promptInfo = BiometricPrompt.PromptInfo.Builder()
					.setTitle(this.context.getString(R.string.pin_code_alert_biometrics))
					.setNegativeButtonText(context.getString(R.string.pin_code_alert_cancel))
					.build()
			}
		}
		if (biometricPrompt != null && promptInfo != null) {
			biometricPrompt!!.authenticate(promptInfo!!)
		}
	}
}
