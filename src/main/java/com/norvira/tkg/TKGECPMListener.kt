package com.norvira.tkg

import com.game.x6.sdk.bx.ECPMData
import com.game.x6.sdk.bx.IECPMListener
import com.norvira.tkg.reportdata.ReportDataJson

/**
 * Reports the revenue of each shown ad.
 */
class TKGECPMListener : IECPMListener {
    override fun onECPMInfo(ecpmData: ECPMData?) {
        // ecpmData may be null; it is passed to reportTopon as is.
        ReportDataJson.reportTopon(ecpmData)
    }
}
