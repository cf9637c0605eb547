package com.jalvolia.mobilebase.common.viewmodel
