// Stand-in for the maker's custom-group library: a listener a provider keeps for analytics; the app only passes it
// on, and the stand-in reports nothing to it.
package com.privovio.cunstomgroup.model.group.analytics

interface CustomGroupProviderAnalyticsListener
