package com.evtera.application.android.cabinet.di

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.kodein.di.DI

/**
 * Context of the application, for the application container.
 */
fun BasicModule(application: Application): DI.Module =
    DI.Module("BasicModule", init = ApplicationModule(application))

/**
 * Context, activity types and FragmentManager of an activity, for its container.
 */
fun basicModule(activity: AppCompatActivity): DI.Module =
    DI.Module("basicModule", init = ActivityModule(activity))

/**
 * Fragment, its Context and child FragmentManager.
 */
fun fragmentBindings(fragment: Fragment): DI.Builder.() -> Unit = FragmentModule(fragment)

fun basicFragmentModule(fragment: Fragment): DI.Module =
    DI.Module("basicFragmentModule", init = fragmentBindings(fragment))
