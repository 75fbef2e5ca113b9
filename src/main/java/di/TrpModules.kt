package di

import app.trp.di.trpModule
import org.koin.core.module.Module

/** The telemetry module (data client, config and log chains) that Trp starts Koin with. */
fun getTrpModule(): Module = trpModule
