package com.jalvolia.accountplatform.promos
