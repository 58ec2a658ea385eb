package com.privovio.forum.core.officials.entities

import com.privovio.forum.core.repositories.officials.dto.OfficialUserDTO

/**
 * 官方帳號
 */
interface OfficialUser

/**
 * Official user read from an OfficialUserDTO.
 */
internal class DTOOfficialUser(private val dto: OfficialUserDTO) : OfficialUser
