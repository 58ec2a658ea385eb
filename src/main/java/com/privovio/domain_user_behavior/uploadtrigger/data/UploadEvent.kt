package com.privovio.domain_user_behavior.uploadtrigger.data

/**
 * What asks for an upload: one more stored event ([Count]) or a request to send now ([Immediate]).
 */
enum class UploadEvent {
    Count,
    Immediate
}
