package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages
