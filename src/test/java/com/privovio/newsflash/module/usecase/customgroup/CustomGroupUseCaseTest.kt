/*
 * Starts Koin with appCustomGroupModule plus a module that supplies CustomGroup2Web over a store
 * kept in a temporary folder, then resolves the use cases from the global context and invokes
 * them. Each test creates a group, changes it and reads all groups back from the first value of
 * GetCustomGroupFlowUseCase. The use cases answer with Kotlin Result, so failures show as
 * isFailure rather than as exceptions. Koin is stopped after each test, and a new temporary folder
 * gives each test empty storage.
 */
package com.privovio.newsflash.module.usecase.customgroup

import com.privovio.backend2.base.model.setting.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.newsflash.di.appCustomGroupModule
import com.privovio.newsflash.module.usecase.customgroup.create.CreateCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.delete.DeleteCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupCommodityUseCase
import com.privovio.stubdata.MarketData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The custom-group use cases as appCustomGroupModule wires them, over the custom-group library and backend2's
 * custom-group service, for a signed-in member with no saved groups (the service gives such a member one empty
 * group, 自選股1).
 */
class CustomGroupUseCaseTest {

    /**
     * JUnit makes a new folder before each test and deletes it after, so groups made by one test
     * never show in another.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val setting = Setting().apply {
        identityToken = IdentityToken(memberGuid = "guid-20001", memberId = "20001")
    }

    @Before
    fun setUp() {
        val serviceModule = module {
            // The store's MarketData sits on that test's folder, so saved groups go there; single
            // gives one CustomGroup2Web per Koin start.
            single { CustomGroup2Web(setting, CustomGroup2Web.Store(MarketData(folder.root))) }
        }
        // Must run before useCase, since GlobalContext.get() fails while Koin is not started.
        startKoin { modules(appCustomGroupModule, serviceModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * reified lets the type argument alone pick the definition to resolve.
     */
    private inline fun <reified T : Any> useCase(): T = GlobalContext.get().get()

    @Test
    fun `a created group keeps the two stocks set in it, in order`() = runBlocking {
        // The create use case answers the whole group list, so single picks the new group by name
        // and fails if there is none or more than one.
        val created = useCase<CreateCustomGroupUseCase>()("電子股").getOrThrow().single { it.name == "電子股" }

        useCase<SetCustomGroupCommodityUseCase>()(created.id, listOf("2330", "2317")).getOrThrow()

        // first() takes the flow's current list.
        val groups = useCase<GetCustomGroupFlowUseCase>()().first()
        // The default group stays first, and the stocks keep the order they were set in.
        assertEquals(
            listOf("自選股1" to emptyList(), "電子股" to listOf("2330", "2317")),
            groups.map { it.name to it.commodityIds }
        )
    }

    @Test
    fun `setting stocks of a deleted group fails and leaves the groups as they were`() = runBlocking {
        val created = useCase<CreateCustomGroupUseCase>()("航運").getOrThrow().single { it.name == "航運" }
        useCase<DeleteCustomGroupUseCase>()(created.id).getOrThrow()

        val result = useCase<SetCustomGroupCommodityUseCase>()(created.id, listOf("2603"))

        // Setting stocks on a deleted id is reported as a failed Result, not thrown.
        assertTrue(result.isFailure)
        val groups = useCase<GetCustomGroupFlowUseCase>()().first()
        // Only the default group is left, so the failed set did not bring the deleted group back.
        assertEquals(listOf("自選股1" to emptyList<String>()), groups.map { it.name to it.commodityIds })
    }
}
