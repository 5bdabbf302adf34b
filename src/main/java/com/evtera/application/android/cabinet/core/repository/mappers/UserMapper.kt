package com.evtera.application.android.cabinet.core.repository.mappers
