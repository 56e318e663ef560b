/*
 * Lets the presenter push the finished about text to the screen.
 */
package net.bratavia.laserappraiser.about;

public interface AboutView {
    void setAboutText(String aboutText);
}
