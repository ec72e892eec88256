/*
 * Holds one poll: its question, poll_id, is_answered value, up to four answer texts and an is_like
 * value. All are strings passed through unchanged.
 */
package com.prilelor.model;

public class PollEventModel {

	String ep_question;

	String poll_id;
	String is_answered;
	/**
	 * There are exactly four answer slots. A poll with fewer answers gets null or whatever the
	 * caller passes for the unused slots.
	 */
	String ep_answer1, ep_answer2, ep_answer3, ep_answer4;
	String is_like;

	public PollEventModel() {

	}

	/**
	 * The parameter order is question, poll_id, is_answered, answers 1 to 4, then is_like. poll_id
	 * is assigned last in the body, which has no effect on the result.
	 */
	public PollEventModel(String ep_question, String poll_id,
			String is_answered, String ep_answer1, String ep_answer2,
			String ep_answer3, String ep_answer4, String is_like) {

		this.ep_question = ep_question;
		this.is_answered = is_answered;

		this.ep_answer1 = ep_answer1;
		this.ep_answer2 = ep_answer2;
		this.ep_answer3 = ep_answer3;
		this.ep_answer4 = ep_answer4;
		this.is_like = is_like;
		this.poll_id = poll_id;
	}

	public String getep_question() {
		return ep_question;
	}

	public void setep_question(String ep_question) {
		this.ep_question = ep_question;
	}

	public String getpoll_id() {
		return poll_id;
	}

	public void setpoll_id(String poll_id) {
		this.poll_id = poll_id;
	}

	public String getis_answered() {
		return is_answered;
	}

	public void setis_answered(String is_answered) {
		this.is_answered = is_answered;
	}

	public String getep_answer1() {
		return ep_answer1;
	}

	public void setep_answer1(String ep_answer1) {
		this.ep_answer1 = ep_answer1;
	}

	public String getep_answer2() {
		return ep_answer2;
	}

	public void setep_answer2(String ep_answer2) {
		this.ep_answer2 = ep_answer2;
	}

	public String getep_answer3() {
		return ep_answer3;
	}

	public void setep_answer3(String ep_answer3) {
		this.ep_answer3 = ep_answer3;
	}

	public String getep_answer4() {
		return ep_answer4;
	}

	public void setep_answer4(String ep_answer4) {
		this.ep_answer4 = ep_answer4;
	}

	/**
	 * getislike and setislike read and write is_like.
	 */
	public String getislike() {
		return is_like;
	}

	public void setislike(String is_like) {
		this.is_like = is_like;
	}

}
