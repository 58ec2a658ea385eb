package com.privovio.forum.core.repositories.officials.dto

/**
 * 官方帳號
 */
interface OfficialUserDTO
