/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): location value (empty). */
package com.vivo.mobilead.model;

public class VLocation {
}
