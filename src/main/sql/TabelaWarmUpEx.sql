-- Warm-up exercises (TabelaWarmUpEx.db, table TabelaWarmUpEx), schema as in TabelaWarmUpEx.onCreate.
-- One row per (rud, notes_name) pair that WarmUpPlayFragment.unlockEx unlocks or disables.
-- ex_avail_val: 0 locked, 1 available, 2 used; all start locked. notes_val must not be 0
-- (WarmUpPlayFragment divides by it). metr is stored but the warm-up always draws with m44.
PRAGMA user_version = 1;

CREATE TABLE TabelaWarmUpEx(
    id integer primary key autoincrement not null,
    ex_id varchar(4) not null,
    rud varchar(15) not null,
    notes_name varchar(15) not null,
    notes_val unsigned int not null,
    ex_avail_val tinyint not null,
    metr varchar(8) not null,
    schem varchar(256) not null
);

INSERT INTO TabelaWarmUpEx (ex_id, rud, notes_name, notes_val, ex_avail_val, metr, schem) VALUES
    ('w1', 'SSR',   '4',   4,  0, 'm44', 'j4r j4l j4r j4l'),
    ('w2', 'SSR4R', '4R',  4,  0, 'm44', 'j4rl j4lr j4rl j4lr'),
    ('w3', 'SSR',   '8',   8,  0, 'm44', 'j8r j8l j8r j8l j8r j8l j8r j8l'),
    ('w4', 'SSR4R', '8R',  8,  0, 'm44', 'j8lr j8lr j8lr j8lr'),
    ('w5', 'SSR',   '16',  16, 0, 'm44', 'j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l'),
    ('w6', 'SSR4R', '16R', 16, 0, 'm44', 'j16r j16l j16l j16r j16r j16l j16l j16r j16r j16l j16l j16r j16r j16l j16l j16r'),
    ('w7', 'SSR',   '32',  32, 0, 'm44', 'j32r j32l j32r j32l j32r j32l j32r j32l j32r j32l j32r j32l j32r j32l j32r j32l');
