package com.jalvolia.marketingplatformsdk.core.api
