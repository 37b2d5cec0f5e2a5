// Stand-in for the like-button library's OnLikeListener: told when a tap likes or unlikes.
package e.k;

import com.like.LikeButton;

public interface d_2 {
    /** The button was liked by a tap. */
    default void a(LikeButton button) {
    }

    /** The button was unliked by a tap. */
    default void b(LikeButton button) {
    }
}
