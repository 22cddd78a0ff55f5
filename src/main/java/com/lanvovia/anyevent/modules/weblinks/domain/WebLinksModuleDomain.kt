/*
 * Pairs a web-links record id with the module it belongs to.
 */
package com.lanvovia.anyevent.modules.weblinks.domain

data class WebLinksModuleDomain(
    val id: Long,
    val moduleId: Long
)
