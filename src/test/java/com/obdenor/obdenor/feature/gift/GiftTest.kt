/*
 * Checks the gift screen for a signed-in member. On launch it requests the gift list, and the
 * replacement refuses it with a dialog; a list set on the view model is then shown. The second
 * test follows the new-pack entry to the store page, whose URL carries the session token. It
 * closes that page through its JavaScript bridge and checks that coming back fetches the list
 * again.
 */
package com.obdenor.obdenor.feature.gift

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.GiftItem
import com.obdenor.obdenor.feature.purchase.backendCalls
import com.obdenor.obdenor.feature.purchase.dialogTexts
import com.obdenor.obdenor.feature.welcome.findViewWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GiftTest : AppTest() {
    @Test fun giftListComesFromTheLicenceServerWhichRefuses() {
        signIn()
        lateinit var screen: GiftActivity
        val calls = backendCalls { screen = launch(GiftActivity::class.java).get() }
        assertTrue(calls.contains("GET /inventory/gifts"))
        assertTrue(dialogTexts().first().contains("hediye"))
        screen.getViewModel<GiftViewModel>().giftListSource.value = listOf(GiftItem("c1", "Pack of 5", 5, 5, null, 0))
        idle()
        for (text in listOf(screen.getString(R.string.gift_title), screen.getString(R.string.gift_new_pack), "Pack of 5"))
            // A text counts as shown only when findViewWithText finds it and it has a visible area
            // on screen.
            assertTrue(text, screen.window.decorView.findViewWithText(text)?.getGlobalVisibleRect(Rect()) == true)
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
        // Handing the store's result code back to the gift screen must trigger a new gift-list
        // request.
        val calls = backendCalls { shadowOf(screen).receiveResult(page, shadowOf(store).resultCode, null); idle() }
        assertTrue(calls.contains("GET /inventory/gifts"))
    }
}
