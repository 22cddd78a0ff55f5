/*
 * Carries a quiz's nullable title, description and tablet and phone banner URLs, with equality,
 * hash and toString built from all four.
 */
package com.lanvovia.anyevent.modules.quiz.presentation

class QuizShortInfo(
        val quizTitle: String?,
        val description: String?,
        val tabletBannerUrl: String?,
        val phoneBannerUrl: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QuizShortInfo) return false

        // Any one differing field, including null against a non-null value, makes equals false.
        if (quizTitle != other.quizTitle) return false
        if (description != other.description) return false
        if (tabletBannerUrl != other.tabletBannerUrl) return false
        if (phoneBannerUrl != other.phoneBannerUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so an all-null instance hashes to 0 and equals any other
        // all-null one.
        var result = quizTitle?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (tabletBannerUrl?.hashCode() ?: 0)
        result = 31 * result + (phoneBannerUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every field by name, printing a null value as the text null.
        return "QuizShortInfo(" +
                "quizTitle=$quizTitle, " +
                "description=$description, " +
                "tabletBannerUrl=$tabletBannerUrl, " +
                "phoneBannerUrl=$phoneBannerUrl)"
    }
}
