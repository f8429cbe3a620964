/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): receives unfinished orders. */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderList);
}
