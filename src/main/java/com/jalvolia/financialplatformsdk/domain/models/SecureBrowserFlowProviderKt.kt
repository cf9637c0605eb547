package com.jalvolia.financialplatformsdk.domain.models
