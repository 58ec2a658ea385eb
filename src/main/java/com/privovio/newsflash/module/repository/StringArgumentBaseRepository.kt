package com.privovio.newsflash.module.repository
