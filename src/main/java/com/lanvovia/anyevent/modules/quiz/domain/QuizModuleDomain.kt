/*
 * Plain holder of an id, a module id and a name, compared by reference.
 */
package com.lanvovia.anyevent.modules.quiz.domain

class QuizModuleDomain(
    val id: Long,
    val moduleId: Long,
    val name: String
)
