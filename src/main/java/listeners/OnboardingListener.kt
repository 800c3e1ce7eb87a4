package listeners

/** Told the CTA action of the onboarding card the user tapped (OnboardingCardRow). */
interface OnboardingListener {
    fun onCtaAction(ctaAction: String?)
}
