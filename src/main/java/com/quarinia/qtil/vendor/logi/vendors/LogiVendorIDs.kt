package com.quarinia.qtil.vendor.logi.vendors

object LogiVendorIDs {
    // Vendor ID for Logi
    const val LOGI_VENDOR_ID = 474
}
