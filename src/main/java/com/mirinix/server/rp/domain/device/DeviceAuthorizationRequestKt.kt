package com.mirinix.server.rp.domain.device
