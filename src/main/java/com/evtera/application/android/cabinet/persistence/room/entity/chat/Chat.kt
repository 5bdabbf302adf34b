package com.evtera.application.android.cabinet.persistence.room.entity.chat

import androidx.room.Entity

@Entity
class Chat (
)
