-- Technical exercises (TabelaTechEx.db, table TechEx). The app only reads this table.
-- ex_id: t1 ... tN without gaps (TechnicalExHelper.getFirstNewCw tries "t"+k for k = 1 .. count(*)).
-- rud / notes_name: codes from CwiczenieInfoBase; notes_name also picks the SpeedExGroup tier to unlock.
-- notes_val: 2 for 2, 4 for 4/4R, 8 for 8/8R, 16 for 16/16R (rudiment tempo = tempo * notes_val).
-- spec: 1 = special exercise. metr / schem: drawable names, "|" ends a bar.
-- zal: space-separated ex_ids that must be finished first ('' = none).
PRAGMA user_version = 1;

CREATE TABLE TechEx(
    id integer primary key autoincrement not null,
    ex_id varchar(8) not null,
    rud varchar(16) not null,
    notes_name varchar(16) not null,
    notes_val unsigned int not null,
    spec unsigned int not null,
    metr varchar(8) not null,
    schem varchar(256) not null,
    zal varchar(256) not null
);

INSERT INTO TechEx (ex_id, rud, notes_name, notes_val, spec, metr, schem, zal) VALUES
    ('t1',  'SSR4R', '4R',  4,  0, 'm44', 'j4rl j4lr j4rl j4lr | j4rl j4rl j4rl j4rl', ''),
    ('t2',  'SSR',   '8',   8,  0, 'm44', 'j8r j8l j8r j8l j8r j8l j8r j8l', 't1'),
    ('t3',  'SSR4R', '8R',  8,  0, 'm44', 'j8lr j8lr j8lr j8lr | j8r j8l j8r j8l j8r j8l j8r j8l', 't2'),
    ('t4',  'SSR',   '16',  16, 0, 'm44', 'j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l', 't3'),
    ('t5',  'SP1',   '16',  16, 0, 'm44', 'j16r j16l j16r j16r j16l j16r j16l j16l | j16r j16l j16r j16r j16l j16r j16l j16l', 't2'),
    ('t6',  'DSR',   '8',   8,  0, 'm34', 'j8r j8r j8l j8l j8r j8r | j8l j8l j8r j8r j8l j8l', 't2'),
    ('t7',  'F',     '2',   2,  0, 'm44', 'f2r f2l | f2r f2l', 't1'),
    ('t8',  'FT',    '8',   8,  0, 'm44', 'f8r1 f8r2 f8l1 f8l2 f8r1 f8r2 f8l1 f8l2', 't7'),
    ('t9',  'FC',    '8',   8,  0, 'm44', 'fc8r j8l j8r j8l fc8l j8r j8l j8r', 't7'),
    ('t10', 'SSR4R', '16R', 16, 1, 'm44', 'j16r j16l j16l j16r j16r j16l j16l j16r | j16l j16r j16r j16l j16l j16r j16r j16l', 't4');
