/*
 * Registers the analytics objects with Koin as singletons, each built the first time it or
 * something depending on it is resolved. Because get() is resolved by type when an object is
 * created, the order of these declarations does not matter. Events are written through the DAO of
 * one shared Room database, and the upload use case joins the analytics repository with the event
 * and client-information use cases.
 */
package com.privovio.application_user_behavior.di

import com.privovio.data_user_behavior.datasource.db.UserBehaviorDatabase
import com.privovio.data_user_behavior.repository.AnalyticsRepositoryImpl
import com.privovio.data_user_behavior.repository.ClientInformationRepositoryImpl
import com.privovio.data_user_behavior.repository.EventRepositoryImpl
import com.privovio.domain_user_behavior.repository.AnalyticsRepository
import com.privovio.domain_user_behavior.repository.ClientInformationRepository
import com.privovio.domain_user_behavior.repository.EventRepository
import com.privovio.domain_user_behavior.uploadtrigger.UploadAnalyticsManager
import com.privovio.domain_user_behavior.uploadtrigger.UploadAnalyticsManagerImpl
import com.privovio.domain_user_behavior.usecase.analytics.UploadAnalyticsUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.event.CreateEventUseCase
import com.privovio.domain_user_behavior.usecase.event.DeleteEventsUseCase
import com.privovio.domain_user_behavior.usecase.event.GetEventsUseCase
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The analytics agent's graph: a Room store of events, the client information, the upload trigger
 * and the user-behaviour service (from backend2's userBehaviorServiceModule).
 */
val analyticsModule = module {
    // androidContext() only works when the Koin app was started with an Android context; otherwise
    // creating the database throws.
    single { UserBehaviorDatabase.create(androidContext()) }
    single<EventRepository> { EventRepositoryImpl(gson = Gson(), eventDao = get<UserBehaviorDatabase>().eventDao()) }
    single<ClientInformationRepository> { ClientInformationRepositoryImpl() }
    // userBehaviorWeb is resolved by type when this repository is first created, so that
    // resolution throws if no loaded module defines it.
    single<AnalyticsRepository> { AnalyticsRepositoryImpl(userBehaviorWeb = get()) }
    single { GetEventsUseCase(eventRepository = get()) }
    single { DeleteEventsUseCase(eventRepository = get()) }
    single { GetClientInformationUseCase(repository = get()) }
    single { CreateClientInformationUseCase(repository = get()) }
    single {
        UploadAnalyticsUseCase(
            analyticsRepository = get(),
            getEventsUseCase = get(),
            deleteEventsUseCase = get(),
            getClientInformationUseCase = get()
        )
    }
    single<UploadAnalyticsManager> { UploadAnalyticsManagerImpl(uploadAnalyticsUseCase = get()) }
    // Creating events depends on the upload manager, so the first event created builds the whole
    // upload chain down to the database and web service.
    single { CreateEventUseCase(eventRepository = get(), uploadAnalyticsManager = get()) }
}
