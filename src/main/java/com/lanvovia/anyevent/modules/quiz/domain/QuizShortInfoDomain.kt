/*
 * Carries a quiz's title, description and tablet and phone banner URLs, all nullable, with
 * equality, hashing and toString built over all four fields.
 */
package com.lanvovia.anyevent.modules.quiz.domain

class QuizShortInfoDomain(
    val quizTitle: String?,
    val description: String?,
    val tabletBannerUrl: String?,
    val phoneBannerUrl: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QuizShortInfoDomain) return false

        // Fields are checked in declaration order and the first difference returns false; two
        // nulls count as equal.
        if (quizTitle != other.quizTitle) return false
        if (description != other.description) return false
        if (tabletBannerUrl != other.tabletBannerUrl) return false
        if (phoneBannerUrl != other.phoneBannerUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so an instance with every field null hashes to 0.
        var result = quizTitle?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (tabletBannerUrl?.hashCode() ?: 0)
        result = 31 * result + (phoneBannerUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuizShortInfoDomain(quizTitle=$quizTitle, description=$description, tabletBannerUrl=$tabletBannerUrl, phoneBannerUrl=$phoneBannerUrl)"
    }
}
