/*
 * Holds one member's rank, names, type and creation time; memberId stays 0 from either constructor
 * until setMemberId fills it, and DaoTest shows a member returned by MemberDAO's insert with it
 * set.
 */
package org.dorleno.app.entity;

/**
 * Plain value object for one member; the member table stores all fields but type.
 */
public class Member {
	// private data member
	private long memberId;
	private String rank;
	private String firstName;
	private String surname;
	private String type;
	/**
	 * Milliseconds since the epoch in DaoTest, e.g. 1700000000000L.
	 */
	private long createdDate;

	// constructor
	public Member() {

	}

	/**
	 * Leaves memberId at 0; type can be given only here, as no getter or setter for it exists.
	 */
	public Member(String rank, String firstName, String surname, String type, long createdDate) {
		this.rank = rank;
		this.firstName = firstName;
		this.surname = surname;
		this.type = type;
		this.createdDate = createdDate;
	}

	// getter and setter
	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public long getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}
}
