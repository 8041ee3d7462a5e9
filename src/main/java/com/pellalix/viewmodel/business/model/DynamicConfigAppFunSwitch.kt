package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * No switch is read yet.
 */
@Parcelize
class DynamicConfigAppFunSwitch : Parcelable
