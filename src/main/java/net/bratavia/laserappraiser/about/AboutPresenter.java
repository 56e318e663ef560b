/*
 * Links the about screen to its use case. The view attached through attachView receives the text
 * built by generateAboutText, and detachView drops that reference.
 */
package net.bratavia.laserappraiser.about;

import javax.inject.Inject;

import net.bratavia.laserappraiser.about.usecase.GenerateAboutTextUseCase;

public class AboutPresenter {
    
    private AboutView mView;

    private GenerateAboutTextUseCase generateAboutTextUseCase;
    
    @Inject
    AboutPresenter(GenerateAboutTextUseCase generateAboutTextUseCase) {
        this.generateAboutTextUseCase = generateAboutTextUseCase;
    }

    void attachView(AboutView view) {
        mView = view;
    }

    void detachView() {
        mView = null;
    }
    
    /**
     * Calling this with no view attached, before attachView or after detachView, throws
     * NullPointerException at mView.
     */
    public void generateAboutText() {
        String aboutText = generateAboutTextUseCase.generateAboutText();
        mView.setAboutText(aboutText);
    }
}
