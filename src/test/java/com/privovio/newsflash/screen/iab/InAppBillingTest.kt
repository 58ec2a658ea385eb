package com.privovio.newsflash.screen.iab

import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.newsflash.module.WorkState
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Upgrading: the billing stand-in answers unpaid, so restoring a purchase fails and the member stays
 * free.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBillingTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun `restoring a purchase fails and leaves the member free`() {
        val viewModel = ScreenSession.get<InAppBillingViewModel>()

        viewModel.recoverBilling()
        val state = viewModel.state.await { it.workState is WorkState.Error }

        assertEquals(Authorization.State.Free, state.authorization.state)
    }
}
