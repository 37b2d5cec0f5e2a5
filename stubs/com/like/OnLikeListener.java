// Stand-in for the like-button library's OnLikeListener: told when a tap likes or unlikes.
package com.like;

public interface OnLikeListener {
    /** The button was liked by a tap. */
    default void liked(LikeButton likeButton) {
    }

    /** The button was unliked by a tap. */
    default void unLiked(LikeButton likeButton) {
    }
}
