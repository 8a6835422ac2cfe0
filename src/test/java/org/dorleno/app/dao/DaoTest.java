/*
 * Round-trip tests of the two DAOs on the Robolectric database: each test empties its table with
 * deleteAll, then checks insert, get, update, delete, getAll and getCount, including the return
 * values for rows that are missing.
 */
package org.dorleno.app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.sql.Timestamp;

import org.dorleno.app.entity.AppData;
import org.dorleno.app.entity.Member;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	private Context context;

	@Before
	public void freshHandle() {
		context = RuntimeEnvironment.getApplication();
		new AppDataDAO(context).close();
	}

	// Job: AppDataDAO stores, reads, updates and deletes app_data rows by id.
	@Test
	public void appDataRoundTrip() {
		AppDataDAO dao = new AppDataDAO(context);
		// Empties the table first so the counts below start from zero.
		dao.deleteAll();
		dao.insert(new AppData("member_list", "[1,2]", false, new Timestamp(1700000000000L)));
		dao.insert(new AppData("forum", "{}", true, new Timestamp(5L)));
		// A second insert with the id forum does not replace the first row: the count stays 2 and
		// get returns the row whose isDelete is true.
		dao.insert(new AppData("forum", "dup", false, new Timestamp(6L)));
		assertEquals(2, dao.getCount());
		AppData read = dao.get("member_list");
		assertEquals("[1,2]", read.getContent());
		assertFalse(read.getIsDelete());
		// The Timestamp's milliseconds must survive storage exactly.
		assertEquals(1700000000000L, read.getUpdatedDate().getTime());
		assertTrue(dao.get("forum").getIsDelete());
		assertTrue(dao.update(new AppData("member_list", "[3]", true, new Timestamp(9L))));
		read = dao.get("member_list");
		assertEquals("[3]", read.getContent());
		assertTrue(read.getIsDelete());
		assertEquals(9L, read.getUpdatedDate().getTime());
		// update returns false when no row has the given id.
		assertFalse(dao.update(new AppData("none", "x", false, new Timestamp(1L))));
		assertTrue(dao.delete("forum"));
		// Deleting the same id twice returns true and then false, so delete reports whether a row
		// was removed.
		assertFalse(dao.delete("forum"));
		assertNull(dao.get("forum"));
		assertEquals(1, dao.getAll().size());
		assertEquals("member_list", dao.getAll().get(0).getAppDataId());
		assertEquals(1, dao.getCount());
	}

	// Job: MemberDAO stores members under new ids, reads, updates and deletes them.
	@Test
	public void memberRoundTrip() {
		MemberDAO dao = new MemberDAO(context);
		dao.deleteAll();
		// insert returns the member with the id the table assigned; the constructor leaves it at
		// 0, so > 0 shows that one was set.
		Member sam = dao.insert(new Member("CN", "Sam", "Hill", "FULL", 1700000000000L));
		Member chris = dao.insert(new Member("SO", "Chris", "Lane", "FULL", 2L));
		assertTrue(sam.getMemberId() > 0);
		assertTrue(chris.getMemberId() != sam.getMemberId());
		assertEquals(2, dao.getCount());
		Member read = dao.get(sam.getMemberId());
		assertEquals("CN Sam Hill", read.getRank() + " " + read.getFirstName() + " " + read.getSurname());
		assertEquals(1700000000000L, read.getCreatedDate());
		sam.setRank("FO");
		sam.setSurname("Hale");
		assertTrue(dao.update(sam));
		read = dao.get(sam.getMemberId());
		assertEquals("FO Sam Hale", read.getRank() + " " + read.getFirstName() + " " + read.getSurname());
		// Updating sam must leave the other row untouched.
		assertEquals("Lane", dao.get(chris.getMemberId()).getSurname());
		assertTrue(dao.delete(chris.getMemberId()));
		assertFalse(dao.delete(chris.getMemberId()));
		assertNull(dao.get(chris.getMemberId()));
		assertEquals(1, dao.getCount());
		assertEquals(sam.getMemberId(), dao.getAll().get(0).getMemberId());
		// chris's row was deleted, so update finds nothing and returns false.
		assertFalse(dao.update(chris));
	}
}
