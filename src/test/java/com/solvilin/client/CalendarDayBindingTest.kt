package com.solvilin.client

import android.view.LayoutInflater
import com.solvilin.client.databinding.Example4CalendarDayBinding
import com.solvilin.client.databinding.Example7CalendarDayBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarDayBindingTest {
    @Test
    fun bothDayCellsInflateAndBindTheirViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val four = Example4CalendarDayBinding.inflate(inflater)
        assertEquals(four.root, four.exFourDayText.parent)
        assertEquals(four.root, four.exFourRoundBgView.parent)
        val seven = Example7CalendarDayBinding.inflate(inflater)
        assertEquals(seven.root, seven.exSevenDateText.parent)
        assertEquals(seven.root, seven.exFourRoundBgView.parent)
    }
}
