package com.quatalin.hce;

import com.quatalin.hce.internal.HceService;

/**
 * The contactless payment service that the manifest declares.
 */
public class HCEService extends HceService {
}
