/*
 * Drives the feedback screen as client2. The test opens it from the hub and checks that a
 * whitespace-only text leaves Send disabled. It makes the server fail one POST, to see the error
 * shown and the screen kept open. It then sends again and reads the stored row.
 */
package com.evtera.application.android.cabinet.workspace.feedback

import android.widget.Button
import android.widget.EditText
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.ServerTest
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.clickNow
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.hub
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.stubs.server.objects
import com.evtera.stubs.server.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback, opened from the settings hub. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest : ServerTest() {

    @Test
    fun blankTextIsNotSentAFailedSendIsToldAndTheTrimmedTextIsSentAndClosesTheScreen() {
        val hub = hub(workspace("client2", "client234"))
        Screens.click(hub, "Обратная связь")
        // Launches the activity that the hub click started.
        val feedback = Screens.start(started(hub))
        val text = Screens.views<EditText>(feedback.window.decorView).first()
        val send = Screens.views<Button>(feedback.window.decorView).first { it.text == "Отправить" }

        text.setText("   ")
        // Idling lets the text change reach the button's enabled state.
        Screens.idle()
        assertFalse(send.isEnabled)

        text.setText("  Спасибо за работу  ")
        // A send the server fails is told, and the screen stays for another try.
        server.state.failing += "POST feedback"
        try {
            send.clickNow()
            Screens.awaitText(feedback, "Сервер временно недоступен. Попробуйте позже")
            assertFalse(feedback.isFinishing)
        } finally {
            // Clearing in finally keeps the failure switch from outliving this step, even when an
            // assertion fails.
            server.state.failing.clear()
        }
        send.clickNow()
        Screens.await("the screen closed") { feedback.isFinishing.takeIf { it } }
        // single() also proves that the failed POST stored nothing.
        val sent = server.state.table("feedback").objects.single()
        assertEquals("Спасибо за работу", sent.str("text"))
        assertEquals("u-client-2", sent.str("user_id"))
    }
}
