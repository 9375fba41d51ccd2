/*
 * Shows a web page inside the app under a titled toolbar. Callers go through start, which packs
 * the URL and title into intent extras. onCreate reads both back and configures the WebView. It
 * keeps every link navigation in the same view, and a progress indicator is shown only while a
 * page is loading.
 */
package com.quarinia.audio.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityWebviewBinding

class MySoundWebViewActivity : MySoundBaseActivity() {

    companion object {
        private const val URL = "webview_url"
        private const val TITLE = "webview_title"
        /**
         * Both extras must be supplied, because onCreate reads them with !! and throws if either
         * is missing.
         */
        fun start(context: Context, url: String, webViewTitle: String) {
            Intent(context, MySoundWebViewActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(TITLE, webViewTitle)
                context.startActivity(this)
            }
        }
    }

    /**
     * The first read, in onCreate, calls setContentView, so the layout is inflated and set at that
     * moment.
     */
    private val activityWebviewBinding: ActivityWebviewBinding by lazy {
        DataBindingUtil.setContentView<ActivityWebviewBinding>(this, R.layout.activity_webview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(activityWebviewBinding) {
            webview.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = false
                allowContentAccess = true
                allowFileAccess = true
                domStorageEnabled = true
            }
            webview.webChromeClient = object : WebChromeClient() {}

            webview.webViewClient = object : WebViewClient() {
                // onPageStarted shows the progress view and onPageFinished hides it, so the
                // progress view is visible only during each load.
                override fun onPageFinished(view: WebView?, url: String?) {
                    progress.visibility = View.GONE
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    progress.visibility = View.VISIBLE
                }

                // Loading the URL into the same view and returning true keeps followed links
                // inside this WebView instead of handing them to another app.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    view?.loadUrl(url)
                    return true
                }
            }
            // The page starts loading before the toolbar is set up; a missing URL extra throws
            // here.
            webview.loadUrl(intent.getStringExtra(URL)!!)
            // toolbar is the binding of an included layout, and its inner toolbar view is the one
            // installed as action bar.
            initToolBar(toolbar.toolbar, intent.getStringExtra(TITLE)!!)
        }
    }
}
