package com.jalvolia.accountplatform.core.api
