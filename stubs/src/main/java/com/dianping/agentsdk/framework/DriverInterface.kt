// Stand-in for Shield (Dianping agent framework): the host that agents reach their whiteboard and cell manager through.
package com.dianping.agentsdk.framework

interface DriverInterface {
    val whiteBoard: WhiteBoard?
    val hostCellManager: CellManagerInterface<*>?
}
