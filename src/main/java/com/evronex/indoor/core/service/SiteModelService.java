/*
 * Declares finding the site model whose polygon contains a given location.
 */
package com.evronex.indoor.core.service;

import com.evronex.indoor.core.entity.siteModel.SiteModel;

public interface SiteModelService {
    SiteModel within(Double[] location, String type);
}
