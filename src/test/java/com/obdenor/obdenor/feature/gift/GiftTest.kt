package com.obdenor.obdenor.feature.gift

import android.view.View
import android.webkit.WebView
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.purchase.backendCalls
import com.obdenor.obdenor.feature.purchase.dialogTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GiftTest : AppTest() {
    @Test fun giftListComesFromTheLicenceServerWhichRefuses() {
        signIn()
        val calls = backendCalls { launch(GiftActivity::class.java) }
        assertTrue(calls.contains("GET /inventory/gifts"))
        assertTrue(dialogTexts().first().contains("hediye"))
    }

    @Test fun newGiftPackOpensTheStorePageWithTheSessionAndItsCloseMessageCloses() {
        val token = signIn()
        val screen = launch(GiftActivity::class.java).get()
        screen.findViewById<View>(R.id.rlNewGift).performClick()
        idle()
        val page = shadowOf(screen).nextStartedActivityForResult.intent
        assertTrue(page.getStringExtra("url")!!.endsWith("jwt=$token"))
        val store = Robolectric.buildActivity(GiftPurchaseWebViewActivity::class.java, page).setup().get()
        val webView = store.findViewById<WebView>(R.id.webView)
        (shadowOf(webView).getJavascriptInterface("AndroidInterface") as JsMessageBridge).post("action:close")
        assertTrue(store.isFinishing)
    }
}
