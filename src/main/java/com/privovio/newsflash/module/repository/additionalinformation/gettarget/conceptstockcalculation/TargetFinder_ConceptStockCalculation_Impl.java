/*
 * Returns the commKey of a ConceptStockCalculation as its target string.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
* TargetFinder implementaion for ConceptStockCalculation
*/
public final class TargetFinder_ConceptStockCalculation_Impl implements TargetFinder {
  @Override
  public String getTarget(AdditionalInformation information) {
    // The cast throws ClassCastException for any other AdditionalInformation subtype, so this
    // finder fits only ConceptStockCalculation records.
    ConceptStockCalculation calculation = (ConceptStockCalculation) information;
    return calculation.getCommKey();
  }
}
