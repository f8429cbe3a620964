/**
 * Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): a Runnable whose
 * failures are logged instead of crashing the thread it runs on.
 */
package com.vivo.unionsdk.utils;

public abstract class SafetyTask implements Runnable {

    @Override
    public void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e("SafetyTask", "task failed: " + t);
        }
    }

    public abstract void doTask();
}
