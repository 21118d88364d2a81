/*
 * Opens the knowledge base from drawer row 2003, checks the first entry's text and that tapping it
 * shows the fragment tagged "info-detail".
 */
package com.obdenor.obdenor.feature.infomation

import com.obdenor.obdenor.AppTest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InfoTest : AppTest() {

    @Test fun knowledgeBaseFromTheDrawer() {
        signIn()
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(2003).performClick()
        idle()
        val list = main.findViewById<RecyclerView>(R.id.infoList)
        // Measuring and laying out in a 1000x2000 box makes the RecyclerView bind rows, so texts
        // and getChildAt see them.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("İmsak nedir?", texts(list).first())
        list.getChildAt(0).performClick()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("info-detail")!!.isVisible)
    }
}
