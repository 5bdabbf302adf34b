/*
 * A feedback screen where the user types a comment and sends it, with the trimmed text exposed as
 * the sendFeedback stream. onCreate builds the layout, sets up the toolbar and subscribes to the
 * send button's clicks and the comment field's text and focus changes. All three subscriptions go
 * into one CompositeDisposable, which onDestroy disposes. The presenter bound in dependencies gets
 * this screen as its context.
 */
package com.evtera.application.android.cabinet.workspace.feedback

import android.os.Bundle
import android.view.View
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class FeedbackActivity : BaseActivity(), FeedbackScreen {

    private lateinit var disposable: CompositeDisposable

    private val feedbackLayout by lazy { FeedbackLayout() }

    override val loadingView = LoadingStatableView {
        if (it) {
            feedbackLayout.progressBar.show()
        } else {
            feedbackLayout.progressBar.hide()
        }
    }

    private val sendCommentSubject = PublishSubject.create<String>()
    /**
     * hide() exposes the subject as a plain Observable, so callers can subscribe but not push
     * values; only send button clicks emit.
     */
    override val sendFeedback = sendCommentSubject.hide()

    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<FeedbackScreen>().provider {
            FeedbackPresenter(context, instance(), instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackLayout.setContentView(this)
        disposable = CompositeDisposable()
        with(feedbackLayout) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The bar starts hidden; loadingView shows or hides it afterwards.
            progressBar.visibility = View.GONE

            disposable.addAll(
                sendButton.clicks().subscribe {
                    // Text is trimmed, so "  hi " is sent as "hi".
                    sendCommentSubject.onNext(commentEditText.text.toString().trim())
                },
                commentEditText.textChanges()
                    .subscribe {
                        // textChanges emits the current text on subscribe, so an empty field
                        // starts with the button disabled; spaces alone also disable it, so a
                        // click never sends an empty string.
                        sendButton.isEnabled = !it.isBlank()
                    },
                commentEditText.focusChanges().subscribe {
                    commentInputLayout.hint = getString(if (it) R.string.feedback_hint2 else R.string.feedback_hint1)
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the three view subscriptions made in onCreate.
        disposable.dispose()
    }

    override fun close() {
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Toolbar Up acts like Back; returning true marks the event handled.
        onBackPressed()
        return true
    }
}
