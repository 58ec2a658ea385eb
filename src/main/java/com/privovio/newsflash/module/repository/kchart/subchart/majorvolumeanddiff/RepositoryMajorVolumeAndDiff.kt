/*
 * Holds one parsed major-volume row: a required Calendar date, with volumes that may be null.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff

import java.util.Calendar

data class RepositoryMajorVolumeAndDiff(val date: Calendar, val majorVolume: Long?, val volumeDiff: Long?)
