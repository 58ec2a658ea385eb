/*
 * Joins the group library provider with an observable flow of mapped groups.
 */
package com.privovio.newsflash.module.usecase.customgroup.adapter

import com.privovio.cunstomgroup.model.group.ICustomGroupProvider

interface ModuleCustomGroupProvider :
    ICustomGroupProvider,
    CustomGroupFlowProvider
