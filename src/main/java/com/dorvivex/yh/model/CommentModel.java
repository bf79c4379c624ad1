/*
 * Fetches one worker's comments through the injected API, blocking the calling thread.
 */
package com.dorvivex.yh.model;

import com.dorvivex.yh.pojo.Comment;

import java.util.List;

public class CommentModel extends BaseModel {

    public List<Comment> getComments(String workerId) {
        return service.getApi().getComments(workerId);
    }
}
