package com.jalvolia.xit.gaming.casino.core.nowgames.manager
